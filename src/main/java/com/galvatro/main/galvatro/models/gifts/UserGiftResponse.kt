package com.galvatro.main.galvatro.models.gifts

/**
 * Информация о подарках пользоавтеля полученная через сервис
 *
 * @property count Количество подарков полученное
 * @property next следующая страница
 * @property previous предыдущая страница
 * @property results данные о подарках
 */
data class UserGiftResponse(
    val count: Long,
    val next: String? = null,
    val previous: String? = null,
    val results: List<UserGiftType>
)
