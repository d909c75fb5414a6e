package com.galvatro.main.galvatro.models.gifts

/**
 * Результат отправки подарка
 * @property gift id подарка
 * @property toUser id пользователя
 * @property price цена подарка
 * @property created дата в которую отправили
 */
data class GiftSendResponse(
    val id: Long,
    val gift: Long,
    val toUser: Long,
    val comment: Any? = null,
    val price: Long,
    val created: String
)
