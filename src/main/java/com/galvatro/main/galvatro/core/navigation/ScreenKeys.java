package com.galvatro.main.galvatro.core.navigation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention means the annotation is gone after compiling, so only the String constants
 * matter. Interface fields are implicitly public static final, so each value is inlined where it
 * is used. Keys are compared as plain strings, so two constants sharing one value would name the
 * same screen. Changing a value changes the key even when the constant name stays.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ScreenKeys {

    /**
     * Экран с авторизацией
     */
    String AUTH_FRAGMENT = "AuthFragment";
    /**
     * Логин экран
     */
    String LOGIN_FRAGMENT = "LoginFragment";
    /**
     * Регистрация
     */
    String REG_FRAGMENT = "RegistrationFragment";
    /**
     * Рестарт пароля
     */
    String FORGOT_PASSWORD = "RecoverFragment";
    /**
     * The value differs from the constant name. Code matching on the string must use
     * "HomeFragment".
     */
    String SCREEN_FRAGMENT = "HomeFragment";

    /**
     * Экран поиск геолокации
     */
    String REGIONS_SEARCH = "RegionsSearchFragment";

    /**
     * Экран жалоб
     */
    String ALERT_FRAGMENT = "AlertFragment";
    /**
     * Экран "О приложении", воодные и политика
     */
    String ABOUT_FRAGMENT = "AboutFragment";
    String SYNC_SYMPATHY_FRAGMENT = "SyncSympathyFragment";
    /**
     * Экран оповещений
     */
    String NOTIFICATION_FRAGMENT = "NotificationsFragment";
    /**
     * Поиск водилы
     */
    String PEOPLE_FRAGMENT = "SearchPeopleFragment";
    /**
     * Экран подарочного каталога
     */
    String GIFT_CATALOG = "GiftCatalogFragment";
    /**
     * Экран подарка. Просмотр
     */
    String GIFT_DETAILS = "GiftCatalogDetailsFragment";
    String USER_LIKE_FRAGMENT = "UserLikeFragment";
    String COMMENTS_FRAGMENT = "CommentsFragment";
    String FOLLOWERS_FRAGMENT = "FollowersFragment";
    /**
     * Экран с моими подарками
     */
    String MY_GIFTS = "UserGiftsFragment";
    /**
     * Экран с чатом
     */
    String CHAT_FRAGMENT = "ChatFragment";
    /**
     * Настройки экрана с поиском
     */
    String SEARCH_SETTINGS = "SettingsSearchFragment";
    /**
     * Менюшка
     */
    String MORE_FRAGMENT = "MoreFragment"; //Экран меню
    /**
     * Экран чатов
     */
    String MESSAGES_FRAGMENT = "MessagesFragment";
    /**
     * Экран просмотра стрима
     */
    String STREAM_FRAGMENT = "StreamFragment";
    /**
     * Экран пользователя на карте
     */
    String USER_ON_MAP_FRAGMENT = "USER_ON_MAP";
    /**
     * Plain map screen key. StackType.MAP refers to MapFragment by class, not through this key.
     */
    String MAP_FRAGMENT = "MapFragment";
    /**
     * Стэк для поиска водителей
     */
    String PEOPLE_CARD = "PeopleCardsFragment";
    String NEW_POLL_FRAGMENT = "NewPollFragment"; //Создание опроса
    String NEW_POST_FRAGMENT = "NewPostFragment"; //Создание поста

    /**
     * Страны
     */
    String CHOSE_REGION_FRAGMENT = "ChoseRegionFragment";
    /**
     * Детали страны
     */
    String REGION_INFO = "RegionInfoFragment";
    /**
     * Экран сброса пароля
     */
    String CHANGE_PASS_FRAGMENT = "ChangePasswordFragment";
    /**
     * Экран первого лайка
     */
    String FIRST_LIKE = "FirstLikeFragment";
    String SEND_GIFT = "SendGiftFragment";
    /**
     * На форме профиля все, что связанно с просмотром своего профиля
     */
    String PROFILE_EMBEDDED = "ProfileFragmentEmbedded";
    String PURCHASE_FRAGMENT = "PurchaseFragment";

    /**
     * Шаги регистрации
     */
    String REG_WELCOME = "RegWelcomeFragment";
    /**
     * These registration step keys follow REG_WELCOME and share its grouping comment.
     */
    String REG_PHOTO = "RegPhotoFragment";
    String REG_NAME = "RegNameFragment";
    String REG_BIRTHDAY = "RegBirthdayFragment";
    String REG_RULES = "RegRulesFragment";
    String REG_FINISH = "RegFinishFragment";
    /**
     * Match on the value exactly as written; it does not repeat the constant name.
     */
    String BLOCKED_USERS_FRAGMENT = "BlockerUsersFragment";
    String TECH_SUPPORT_FRAGMENT = "TechSupportFragment";
    String HELP_FRAGMENT = "HelpFragment";
    String EDIT_PROFILE_FRAGMENT = "EditProfileFragment";
    String MY_PROFILE_FRAGMENT = "ProfileFragment";
}
