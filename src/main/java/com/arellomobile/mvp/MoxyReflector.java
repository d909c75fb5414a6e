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

	private static Map<Class<?>, Object> sViewStateProviders;
	private static Map<Class<?>, List<Object>> sPresenterBinders;
	private static Map<Class<?>, Object> sStrategies;

	static {
		sViewStateProviders = new HashMap<>();
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.about.AboutPresenter.class, new com.galvatro.main.galvatro.ui.fragment.about.AboutPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.alert.AlertPresenter.class, new com.galvatro.main.galvatro.ui.fragment.alert.AlertPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.auth.AuthPresenter.class, new com.galvatro.main.galvatro.ui.fragment.auth.AuthPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.auth.recover.RecoverPresenter.class, new com.galvatro.main.galvatro.ui.fragment.auth.recover.RecoverPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.auth.registration.RegistrationPresenter.class, new com.galvatro.main.galvatro.ui.fragment.auth.registration.RegistrationPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.gifts.send_gift.SendGifPresenter.class, new com.galvatro.main.galvatro.ui.fragment.gifts.send_gift.SendGifPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.map.user.UserMapPresenter.class, new com.galvatro.main.galvatro.ui.fragment.map.user.UserMapPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.more.change_password.ChangePasswordPresenter.class, new com.galvatro.main.galvatro.ui.fragment.more.change_password.ChangePasswordPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.new_poll.NewPollPresenter.class, new com.galvatro.main.galvatro.ui.fragment.new_poll.NewPollPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.purchase.PurchasePresenter.class, new com.galvatro.main.galvatro.ui.fragment.purchase.PurchasePresenter$$ViewStateProvider());
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.search_people.settings_search.SettingsSearchPresenter.class, new com.galvatro.main.galvatro.ui.fragment.search_people.settings_search.SettingsSearchPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.stream.StreamPresenter.class, new com.galvatro.main.galvatro.ui.fragment.stream.StreamPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.sync_sympathy.SyncSympathyPresenter.class, new com.galvatro.main.galvatro.ui.fragment.sync_sympathy.SyncSympathyPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.galvatro.main.galvatro.ui.fragment.tech_support.TechSupportPresenter.class, new com.galvatro.main.galvatro.ui.fragment.tech_support.TechSupportPresenter$$ViewStateProvider());

		sPresenterBinders = new HashMap<>();

		sStrategies = new HashMap<>();
		sStrategies.put(com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class, new com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy());
		sStrategies.put(com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class, new com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy());
		sStrategies.put(com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class, new com.arellomobile.mvp.viewstate.strategy.SkipStrategy());
	}

	public static Object getViewState(Class<?> presenterClass) {
		ViewStateProvider viewStateProvider = (ViewStateProvider) sViewStateProviders.get(presenterClass);
		if (viewStateProvider == null) {
			return null;
		}

		return viewStateProvider.getViewState();
	}

	public static List<Object> getPresenterBinders(Class<?> delegated) {
		return sPresenterBinders.get(delegated);
	}

	public static Object getStrategy(Class<?> strategyClass) {
		return sStrategies.get(strategyClass);
	}
}
