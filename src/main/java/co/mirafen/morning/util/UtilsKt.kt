/*
 * Builds shop-service URLs by concatenating paths onto a base that its getter re-reads on every
 * access, so a changed system property applies to later calls.
 */
package co.mirafen.morning.util

import co.mirafen.morning.model.RecipeCoffee

// The shop service; the system property morning.shop.url, when set, names another server of it.
private val SHOP_URL: String get() = System.getProperty("morning.shop.url") ?: "https://api.shop-service.example/v2/"
private val MY_ORDERS_URL get() = SHOP_URL + "shop/cart"
private val ORDERS_URL get() = SHOP_URL + "shop/orders"
private const val SHOP = "/shop/"
private const val WAREHOUSE = "warehouse/"
private const val CONTENT_BANNER_URL = "content/banners/"
private const val LINK = "/link"

fun buildAddToCartUrl(productStore: RecipeCoffee.ProductStore?): String {
    // Needs both ids, otherwise returns the bare base. Example: warehouse 3 and product 42 give
    // base + "warehouse/3/shop/42".
    return if (productStore?.shopifyProductId != null && productStore.warehouseId != null) {
        SHOP_URL + "warehouse/" + productStore.warehouseId + "/shop/" + productStore.shopifyProductId
    } else {
        SHOP_URL
    }
}

fun buildMyOrdersUrl(): String {
    return MY_ORDERS_URL
}

fun buildOrdersUrl(): String {
    return ORDERS_URL
}

fun buildBannerUrl(id: Int): String {
    return SHOP_URL + "content/banners/" + id + "/link"
}
