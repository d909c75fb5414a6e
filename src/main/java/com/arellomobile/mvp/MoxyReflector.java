/*
 * Fills three fixed lookup tables once, in the static block, and answers moxy's lookups by class
 * from them. The tables map a presenter class to its view state provider, a view class to its list
 * of presenter binders, and a strategy class to a strategy instance. Java finishes the static
 * block before any of the three methods can run, and nothing here writes to the maps afterwards,
 * so every lookup sees all entries. Keys are Class objects, which compare by identity, so a lookup
 * matches only the exact class registered; a subclass or an unregistered class gets null from
 * every method.
 */
package com.arellomobile.mvp;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What moxy-compiler generates for the app (annotation processing is off in this build): the view state
 * providers by presenter, the presenter binders by view and the strategies by class, that moxy looks up.
 */
public final class MoxyReflector {

	/**
	 * Maps a presenter class to the one provider object built for it at class load. Values are
	 * typed Object, so getViewState casts each one as it reads it, and the same provider instance
	 * serves every lookup of that presenter.
	 */
	private static Map<Class<?>, Object> sViewStateProviders;
	/**
	 * Maps a view class to its binders, and each list put here holds exactly one binder.
	 * getPresenterBinders hands out the stored list itself, and Arrays.asList makes it fixed-size,
	 * so add or remove on it throws UnsupportedOperationException while set changes the shared
	 * table.
	 */
	private static Map<Class<?>, List<Object>> sPresenterBinders;
	/**
	 * Maps a strategy class to a single instance made at class load, so repeated lookups of one
	 * strategy class share that object and any state it may hold.
	 */
	private static Map<Class<?>, Object> sStrategies;

	static {
		// 37 presenter classes are registered below, each key distinct, so no put overwrites
		// another; a repeated key would replace the earlier provider without any error.
		sViewStateProviders = new HashMap<>();
		// Every provider is constructed here, eagerly, when the class is first used. An exception
		// from any of these constructors fails the static initialization with
		// ExceptionInInitializerError, and every later use of MoxyReflector then fails with
		// NoClassDefFoundError.
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.about.AboutPresenter.class, new com.galvatro.main.galvatro.ui.fragment.about.AboutPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.alert.AlertPresenter.class, new com.galvatro.main.galvatro.ui.fragment.alert.AlertPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.auth.AuthPresenter.class, new com.galvatro.main.galvatro.ui.fragment.auth.AuthPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.auth.login.LoginPresenter.class, new com.galvatro.main.galvatro.ui.fragment.auth.login.LoginPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.auth.recover.RecoverPresenter.class, new com.galvatro.main.galvatro.ui.fragment.auth.recover.RecoverPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.auth.registration.RegistrationPresenter.class, new com.galvatro.main.galvatro.ui.fragment.auth.registration.RegistrationPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.blocked_users.BlockedUsersPresenter.class, new com.galvatro.main.galvatro.ui.fragment.blocked_users.BlockedUsersPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.gifts.catalog.GiftCatalogPresenter.class, new com.galvatro.main.galvatro.ui.fragment.gifts.catalog.GiftCatalogPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.gifts.catalogDetails.GiftCatalogDetailsPresenter.class, new com.galvatro.main.galvatro.ui.fragment.gifts.catalogDetails.GiftCatalogDetailsPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.gifts.send_gift.SendGifPresenter.class, new com.galvatro.main.galvatro.ui.fragment.gifts.send_gift.SendGifPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.gifts.user_gifts.UserGiftsPresenter.class, new com.galvatro.main.galvatro.ui.fragment.gifts.user_gifts.UserGiftsPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.map.MapPresenter.class, new com.galvatro.main.galvatro.ui.fragment.map.MapPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.map.user.UserMapPresenter.class, new com.galvatro.main.galvatro.ui.fragment.map.user.UserMapPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.messages.MessagesPresenter.class, new com.galvatro.main.galvatro.ui.fragment.messages.MessagesPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.messages.chat.ChatPresenter.class, new com.galvatro.main.galvatro.ui.fragment.messages.chat.ChatPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.more.MorePresenter.class, new com.galvatro.main.galvatro.ui.fragment.more.MorePresenter$$ViewStateProvider());
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.more.change_password.ChangePasswordPresenter.class, new com.galvatro.main.galvatro.ui.fragment.more.change_password.ChangePasswordPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.more.choseRegion.ChoseRegionPresenter.class, new com.galvatro.main.galvatro.ui.fragment.more.choseRegion.ChoseRegionPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.more.editProfile.EditProfilePresenter.class, new com.galvatro.main.galvatro.ui.fragment.more.editProfile.EditProfilePresenter$$ViewStateProvider());
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.more.profile.ProfilePresenter.class, new com.galvatro.main.galvatro.ui.fragment.more.profile.ProfilePresenter$$ViewStateProvider());
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.new_poll.NewPollPresenter.class, new com.galvatro.main.galvatro.ui.fragment.new_poll.NewPollPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.new_post.NewPostPresenter.class, new com.galvatro.main.galvatro.ui.fragment.new_post.NewPostPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsPresenter.class, new com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.profile.like.UserLikeProfilePresenter.class, new com.galvatro.main.galvatro.ui.fragment.profile.like.UserLikeProfilePresenter$$ViewStateProvider());
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.purchase.PurchasePresenter.class, new com.galvatro.main.galvatro.ui.fragment.purchase.PurchasePresenter$$ViewStateProvider());
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.regions.RegionsSearchPresenter.class, new com.galvatro.main.galvatro.ui.fragment.regions.RegionsSearchPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.regions.info.RegionInfoPresenter.class, new com.galvatro.main.galvatro.ui.fragment.regions.info.RegionInfoPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.search_people.SearchPeoplePresenter.class, new com.galvatro.main.galvatro.ui.fragment.search_people.SearchPeoplePresenter$$ViewStateProvider());
		// SearchPeoplePresenter and SearchPeoplePresenter2 are different classes, so each keeps
		// its own provider entry and neither lookup returns the other's provider.
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.search_people.SearchPeoplePresenter2.class, new com.galvatro.main.galvatro.ui.fragment.search_people.SearchPeoplePresenter2$$ViewStateProvider());
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.search_people.settings_search.SettingsSearchPresenter.class, new com.galvatro.main.galvatro.ui.fragment.search_people.settings_search.SettingsSearchPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.stream.StreamPresenter.class, new com.galvatro.main.galvatro.ui.fragment.stream.StreamPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.stream.comments.CommentsPresenter.class, new com.galvatro.main.galvatro.ui.fragment.stream.comments.CommentsPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.MainStreamPresenter.class, new com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.MainStreamPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_page.StreamPagePresenter.class, new com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_page.StreamPagePresenter$$ViewStateProvider());
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.sync_sympathy.SyncSympathyPresenter.class, new com.galvatro.main.galvatro.ui.fragment.sync_sympathy.SyncSympathyPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.tech_support.TechSupportPresenter.class, new com.galvatro.main.galvatro.ui.fragment.tech_support.TechSupportPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.user_like.UserLikePresenter.class, new com.galvatro.main.galvatro.ui.fragment.user_like.UserLikePresenter$$ViewStateProvider());

		// 36 view classes follow. These keys are view classes, not the presenter classes above,
		// and nothing in this class links a view entry to a presenter entry.
		sPresenterBinders = new HashMap<>();
		// The explicit <Object> type argument makes the result a List<Object>, the map's value
		// type, rather than a list typed by the binder class.
		sPresenterBinders.put(com.galvatro.main.galvatro.ui.fragment.about.AboutFragment.class, Arrays.<Object>asList(new com.galvatro.main.galvatro.ui.fragment.about.AboutFragment$$PresentersBinder()));
		sPresenterBinders.put(com.galvatro.main.galvatro.ui.fragment.alert.AlertFragment.class, Arrays.<Object>asList(new com.galvatro.main.galvatro.ui.fragment.alert.AlertFragment$$PresentersBinder()));
		sPresenterBinders.put(com.galvatro.main.galvatro.ui.fragment.auth.AuthFragment.class, Arrays.<Object>asList(new com.galvatro.main.galvatro.ui.fragment.auth.AuthFragment$$PresentersBinder()));
		sPresenterBinders.put(com.galvatro.main.galvatro.ui.fragment.auth.login.LoginFragment.class, Arrays.<Object>asList(new com.galvatro.main.galvatro.ui.fragment.auth.login.LoginFragment$$PresentersBinder()));
		sPresenterBinders.put(com.galvatro.main.galvatro.ui.fragment.auth.recover.RecoverFragment.class, Arrays.<Object>asList(new com.galvatro.main.galvatro.ui.fragment.auth.recover.RecoverFragment$$PresentersBinder()));
		sPresenterBinders.put(com.galvatro.main.galvatro.ui.fragment.auth.registration.step.finish.RegFinishFragment.class, Arrays.<Object>asList(new com.galvatro.main.galvatro.ui.fragment.auth.registration.step.finish.RegFinishFragment$$PresentersBinder()));
		sPresenterBinders.put(com.galvatro.main.galvatro.ui.fragment.blocked_users.BlockerUsersFragment.class, Arrays.<Object>asList(new com.galvatro.main.galvatro.ui.fragment.blocked_users.BlockerUsersFragment$$PresentersBinder()));
		sPresenterBinders.put(com.galvatro.main.galvatro.ui.fragment.gifts.catalog.GiftCatalogFragment.class, Arrays.<Object>asList(new com.galvatro.main.galvatro.ui.fragment.gifts.catalog.GiftCatalogFragment$$PresentersBinder()));
		sPresenterBinders.put(com.galvatro.main.galvatro.ui.fragment.gifts.catalogDetails.GiftCatalogDetailsFragment.class, Arrays.<Object>asList(new com.galvatro.main.galvatro.ui.fragment.gifts.catalogDetails.GiftCatalogDetailsFragment$$PresentersBinder()));
		sPresenterBinders.put(com.galvatro.main.galvatro.ui.fragment.gifts.send_gift.SendGiftFragment.class, Arrays.<Object>asList(new com.galvatro.main.galvatro.ui.fragment.gifts.send_gift.SendGiftFragment$$PresentersBinder()));
		sPresenterBinders.put(com.galvatro.main.galvatro.ui.fragment.gifts.user_gifts.UserGiftsFragment.class, Arrays.<Object>asList(new com.galvatro.main.galvatro.ui.fragment.gifts.user_gifts.UserGiftsFragment$$PresentersBinder()));
		sPresenterBinders.put(com.galvatro.main.galvatro.ui.fragment.map.MapFragment.class, Arrays.<Object>asList(new com.galvatro.main.galvatro.ui.fragment.map.MapFragment$$PresentersBinder()));
		sPresenterBinders.put(com.galvatro.main.galvatro.ui.fragment.map.user.UserMapFragment.class, Arrays.<Object>asList(new com.galvatro.main.galvatro.ui.fragment.map.user.UserMapFragment$$PresentersBinder()));
		sPresenterBinders.put(com.galvatro.main.galvatro.ui.fragment.messages.MessagesFragment.class, Arrays.<Object>asList(new com.galvatro.main.galvatro.ui.fragment.messages.MessagesFragment$$PresentersBinder()));
		sPresenterBinders.put(com.galvatro.main.galvatro.ui.fragment.messages.chat.ChatFragment.class, Arrays.<Object>asList(new com.galvatro.main.galvatro.ui.fragment.messages.chat.ChatFragment$$PresentersBinder()));
		sPresenterBinders.put(com.galvatro.main.galvatro.ui.fragment.more.MoreFragment.class, Arrays.<Object>asList(new com.galvatro.main.galvatro.ui.fragment.more.MoreFragment$$PresentersBinder()));
		sPresenterBinders.put(com.galvatro.main.galvatro.ui.fragment.more.change_password.ChangePasswordFragment.class, Arrays.<Object>asList(new com.galvatro.main.galvatro.ui.fragment.more.change_password.ChangePasswordFragment$$PresentersBinder()));
		sPresenterBinders.put(com.galvatro.main.galvatro.ui.fragment.more.choseRegion.ChoseRegionFragment.class, Arrays.<Object>asList(new com.galvatro.main.galvatro.ui.fragment.more.choseRegion.ChoseRegionFragment$$PresentersBinder()));
		sPresenterBinders.put(com.galvatro.main.galvatro.ui.fragment.more.editProfile.EditProfileFragment.class, Arrays.<Object>asList(new com.galvatro.main.galvatro.ui.fragment.more.editProfile.EditProfileFragment$$PresentersBinder()));
		sPresenterBinders.put(com.galvatro.main.galvatro.ui.fragment.more.profile.ProfileFragment.class, Arrays.<Object>asList(new com.galvatro.main.galvatro.ui.fragment.more.profile.ProfileFragment$$PresentersBinder()));
		sPresenterBinders.put(com.galvatro.main.galvatro.ui.fragment.new_poll.NewPollFragment.class, Arrays.<Object>asList(new com.galvatro.main.galvatro.ui.fragment.new_poll.NewPollFragment$$PresentersBinder()));
		sPresenterBinders.put(com.galvatro.main.galvatro.ui.fragment.new_post.NewPostFragment.class, Arrays.<Object>asList(new com.galvatro.main.galvatro.ui.fragment.new_post.NewPostFragment$$PresentersBinder()));
		sPresenterBinders.put(com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsFragment.class, Arrays.<Object>asList(new com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsFragment$$PresentersBinder()));
		sPresenterBinders.put(com.galvatro.main.galvatro.ui.fragment.profile.like.UserLikeProfileFragment.class, Arrays.<Object>asList(new com.galvatro.main.galvatro.ui.fragment.profile.like.UserLikeProfileFragment$$PresentersBinder()));
		sPresenterBinders.put(com.galvatro.main.galvatro.ui.fragment.purchase.PurchaseFragment.class, Arrays.<Object>asList(new com.galvatro.main.galvatro.ui.fragment.purchase.PurchaseFragment$$PresentersBinder()));
		sPresenterBinders.put(com.galvatro.main.galvatro.ui.fragment.regions.RegionsSearchFragment.class, Arrays.<Object>asList(new com.galvatro.main.galvatro.ui.fragment.regions.RegionsSearchFragment$$PresentersBinder()));
		sPresenterBinders.put(com.galvatro.main.galvatro.ui.fragment.regions.info.RegionInfoFragment.class, Arrays.<Object>asList(new com.galvatro.main.galvatro.ui.fragment.regions.info.RegionInfoFragment$$PresentersBinder()));
		sPresenterBinders.put(com.galvatro.main.galvatro.ui.fragment.search_people.SearchPeopleFragment.class, Arrays.<Object>asList(new com.galvatro.main.galvatro.ui.fragment.search_people.SearchPeopleFragment$$PresentersBinder()));
		sPresenterBinders.put(com.galvatro.main.galvatro.ui.fragment.search_people.settings_search.SettingsSearchFragment.class, Arrays.<Object>asList(new com.galvatro.main.galvatro.ui.fragment.search_people.settings_search.SettingsSearchFragment$$PresentersBinder()));
		sPresenterBinders.put(com.galvatro.main.galvatro.ui.fragment.stream.StreamFragment.class, Arrays.<Object>asList(new com.galvatro.main.galvatro.ui.fragment.stream.StreamFragment$$PresentersBinder()));
		sPresenterBinders.put(com.galvatro.main.galvatro.ui.fragment.stream.comments.CommentsFragment.class, Arrays.<Object>asList(new com.galvatro.main.galvatro.ui.fragment.stream.comments.CommentsFragment$$PresentersBinder()));
		sPresenterBinders.put(com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.MainStreamFragment.class, Arrays.<Object>asList(new com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.MainStreamFragment$$PresentersBinder()));
		sPresenterBinders.put(com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_page.StreamPageFragment.class, Arrays.<Object>asList(new com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_page.StreamPageFragment$$PresentersBinder()));
		sPresenterBinders.put(com.galvatro.main.galvatro.ui.fragment.sync_sympathy.SyncSympathyFragment.class, Arrays.<Object>asList(new com.galvatro.main.galvatro.ui.fragment.sync_sympathy.SyncSympathyFragment$$PresentersBinder()));
		sPresenterBinders.put(com.galvatro.main.galvatro.ui.fragment.tech_support.TechSupportFragment.class, Arrays.<Object>asList(new com.galvatro.main.galvatro.ui.fragment.tech_support.TechSupportFragment$$PresentersBinder()));
		sPresenterBinders.put(com.galvatro.main.galvatro.ui.fragment.user_like.UserLikeFragment.class, Arrays.<Object>asList(new com.galvatro.main.galvatro.ui.fragment.user_like.UserLikeFragment$$PresentersBinder()));

		// Only these three strategy classes can be looked up; any other strategy class makes
		// getStrategy return null.
		sStrategies = new HashMap<>();
		// The key is the class of its own value, so getStrategy(AddToEndSingleStrategy.class)
		// returns exactly this instance on every call.
		sStrategies.put(com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class, new com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy());
		sStrategies.put(com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class, new com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy());
		sStrategies.put(com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class, new com.arellomobile.mvp.viewstate.strategy.SkipStrategy());
	}

	/**
	 * Looks the presenter class up in sViewStateProviders and delegates to the provider it finds.
	 * For example, getViewState(AboutPresenter.class) finds the provider stored at class load and
	 * returns whatever that provider's getViewState gives. A null argument also yields null, since
	 * HashMap.get(null) finds no entry in this map.
	 */
	public static Object getViewState(Class<?> presenterClass) {
		ViewStateProvider viewStateProvider = (ViewStateProvider) sViewStateProviders.get(presenterClass);
		// An unregistered presenter class returns null without touching any provider, so callers
		// must handle that null.
		if (viewStateProvider == null) {
			return null;
		}

		return viewStateProvider.getViewState();
	}

	/**
	 * Returns the stored list for the exact view class, or null for a class that is not
	 * registered. For AboutFragment.class that is the one-element list holding its binder.
	 */
	public static List<Object> getPresenterBinders(Class<?> delegated) {
		return sPresenterBinders.get(delegated);
	}

	/**
	 * Returns the shared instance for one of the three registered strategy classes, or null for
	 * any other class, including null itself.
	 */
	public static Object getStrategy(Class<?> strategyClass) {
		return sStrategies.get(strategyClass);
	}
}
