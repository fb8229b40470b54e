package co.mirafen.morning.util

import co.mirafen.morning.model.RecipeCoffee

private const val MY_ORDERS_URL = "https://api.shop-service.example/v2/shop/cart"
private const val ORDERS_URL = "https://api.shop-service.example/v2/shop/orders"
private const val SHOP = "/shop/"
private const val WAREHOUSE = "warehouse/"
private const val CONTENT_BANNER_URL = "content/banners/"
private const val LINK = "/link"

/**
 * Both ids must be non-null. If either is missing, only the base URL is returned, with no product
 * path.
 */
fun buildAddToCartUrl(productStore: RecipeCoffee.ProductStore?): String {
    return if (productStore?.shopifyProductId != null && productStore.warehouseId != null) {
        "https://api.shop-service.example/v2/" + "warehouse/" + productStore.warehouseId + "/shop/" + productStore.shopifyProductId
    } else {
        "https://api.shop-service.example/v2/"
    }
}

fun buildMyOrdersUrl(): String {
    return MY_ORDERS_URL
}

fun buildOrdersUrl(): String {
    return ORDERS_URL
}

/**
 * The id is inserted as plain decimal. For example, 7 gives ".../v2/content/banners/7/link".
 */
fun buildBannerUrl(id: Int): String {
    return "https://api.shop-service.example/v2/" + "content/banners/" + id + "/link"
}
