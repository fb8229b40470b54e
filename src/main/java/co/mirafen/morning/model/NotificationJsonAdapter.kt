/*
 * Converts Notification objects to and from JSON objects with Moshi, handing each property to an
 * adapter taken from the Moshi instance given to the constructor. fromJson accepts the keys in any
 * order and records in a bit mask which of the six scalar properties were present. When all six
 * were seen it calls the primary constructor; otherwise it calls the reflective default-argument
 * constructor, which is looked up once and kept in constructorRef for later calls. toJson writes
 * all seven properties under their JSON names, which for type, read and meta differ from the
 * Kotlin property names.
 */
package co.mirafen.morning.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class NotificationJsonAdapter(moshi: Moshi) : JsonAdapter<Notification>() {

    override fun toString(): String {
        // Capacity 34 is the exact length of the result: the 21-character prefix, the 12-character
        // class name and the closing parenthesis.
        val _builder = StringBuilder(34)
        _builder.append("GeneratedJsonAdapter(").append("Notification").append(')')
        return _builder.toString()
    }

    /**
     * Holds the synthetic constructor that takes the extra mask and marker arguments; volatile so
     * a value cached by one thread is seen by the others, and at worst concurrent first calls each
     * repeat the lookup.
     */
    @Volatile private var constructorRef: Constructor<Notification>? = null

    /**
     * selectName in fromJson returns an index from 0 to 6 in this order, so the when branches must
     * stay in the same order as these names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "message",
            "type", "read", "createdDate", "meta")

    /**
     * The trailing name only labels the property in Moshi's error messages; stringAdapter is
     * shared by title, message and createdDate.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "title")

    private val notificationTypeAdapter: JsonAdapter<Notification.NotificationType> = moshi.adapter<Notification.NotificationType>(Notification.NotificationType::class.java, emptySet(), "notificationType")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isRead")

    private val notificationMetaAdapter: JsonAdapter<NotificationMeta> = moshi.adapter<NotificationMeta>(NotificationMeta::class.java, emptySet(), "notificationMeta")

    override fun fromJson(reader: JsonReader): Notification {
        // id and isRead start at 0 and false so the primitive int and boolean slots of the
        // reflective call never receive null when their keys are absent.
        var id: Int? = 0
        var title: String? = null
        var message: String? = null
        var notificationType: Notification.NotificationType? = null
        var isRead: Boolean? = false
        var createdDate: String? = null
        var notificationMeta: NotificationMeta? = null
        // All bits start set; each recognised scalar key clears its own bit, 1, 2, 4, 8, 16 and 32
        // for id through createdDate, so a bit still set afterwards marks a key that never
        // appeared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position within options, or -1 for any key not listed
            // there.
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null for a required property fails at once with an error naming both
                    // the property and its JSON key.
                    id = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    message = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                            "message", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    notificationType = this.notificationTypeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("notificationType", "type", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    isRead = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRead",
                            "read", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    createdDate = this.stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("createdDate", "createdDate", reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    // meta has no mask bit; its absence is caught after the loop instead.
                    notificationMeta = this.notificationMetaAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("notificationMeta", "meta", reader)
                }
                -1 -> {
                    // Unknown keys are consumed together with their values so the reader stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with the low six bits cleared, so every scalar key appeared; a missing "read"
        // key, for example, leaves mask at -1 and not 47, which is -48, and takes the other
        // branch.
        if (mask == -64) {
            // notificationMeta is checked here and again in the other branch, so a missing meta
            // key raises a missing-property error either way.
            return Notification(
                    id = id!!,
                    title = title!!,
                    message = message!!,
                    notificationType = notificationType!!,
                    isRead = isRead!!,
                    createdDate = createdDate!!,
                    notificationMeta = notificationMeta ?: throw Util.missingProperty("notificationMeta",
                            "meta", reader)
            )
        } else {
            @Suppress("UNCHECKED_CAST", "RedundantNullableReturnType")
            var localConstructor: Constructor<Notification>? = this.constructorRef
            @Suppress("UNCHECKED_CAST")
            val objectInstance: Notification
            // The constructor taking the mask int and the marker class is the one Kotlin generates
            // for default arguments; it is fetched by reflection only when nothing is cached yet.
            if (localConstructor == null) {
                localConstructor = Notification::class.java.getDeclaredConstructor(
                        java.lang.Integer.TYPE,
                        String::class.java,
                        String::class.java,
                        Notification.NotificationType::class.java,
                        java.lang.Boolean.TYPE,
                        String::class.java,
                        NotificationMeta::class.java,
                        java.lang.Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // mask tells that constructor which parameters still lack a JSON value, and the
            // trailing null fills the marker slot.
            objectInstance = localConstructor.newInstance(
                    id,
                    title,
                    message,
                    notificationType,
                    isRead,
                    createdDate,
                    notificationMeta ?: throw Util.missingProperty("notificationMeta", "meta",
                            reader),
                    mask,
                    null
            )
            return objectInstance
        }
    }

    override fun toJson(writer: JsonWriter, value_: Notification?) {
        // The adapter rejects null itself; callers that need null values wrap it with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        // All seven keys are always written, in the same order as options, under their JSON names
        // rather than the property names.
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value_.id)
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("message")
        this.stringAdapter.toJson(writer, value_.message)
        writer.name("type")
        this.notificationTypeAdapter.toJson(writer, value_.notificationType)
        writer.name("read")
        this.booleanAdapter.toJson(writer, value_.isRead)
        writer.name("createdDate")
        this.stringAdapter.toJson(writer, value_.createdDate)
        writer.name("meta")
        this.notificationMetaAdapter.toJson(writer, value_.notificationMeta)
        writer.endObject()
    }
}
