package com.galvatro.main.galvatro.core.navigation.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;
import ru.terrakok.cicerone.commands.SystemMessage;

/**
 * Базовая навигация, на основе Ciсerone. При совместном использовании фрагментов, и активити.
 */
public abstract class BaseNavigator implements Navigator {
    private final Activity activity;
    /**
     * Taken once from the activity passed in. Every command below works on this same manager.
     */
    private final FragmentManager fragmentManager;
    private final int containerId;

    public BaseNavigator(FragmentActivity activity, int containerId) {
        this.activity = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
        this.containerId = containerId;
    }

    /**
     * Применяет команду: сначала пробует открыть активити, иначе работает с фрагментами
     */
    @Override
    public void applyCommand(Command command) {
        // Activities take priority. A non-null intent means the screen is an activity, and
        // fragment handling is skipped.
        if (command instanceof Forward) {
            // Создаем новый активити-интент
            Forward forward = (Forward) command;
            Intent activityIntent = createActivityIntent(forward.getScreenKey(), forward.getTransitionData());
            if (activityIntent != null) {
                // Null by default, which starts the activity with no extra options.
                Bundle options = createStartActivityOptions(command, activityIntent);
                // Returns early, so CommandListener is not notified for activity launches.
                activity.startActivity(activityIntent, options);
                return;
            }
        } else if (command instanceof Replace) {
            // Создаем новый активити-интент, чтобы запустить его и закрыть текущую активити
            Replace replace = (Replace) command;
            Intent activityintent = createActivityIntent(replace.getScreenKey(), replace.getTransitionData());
            if (activityintent != null) {
                Bundle options = createStartActivityOptions(command, activityintent);
                activity.startActivity(activityintent, options);
                // Replace finishes the current activity after starting the new one, so Back cannot
                // return to it.
                activity.finish();
                return;
            }
        }

        // Создаем фрагмент.
        Fragment fragment;
        // Reached for Forward and Replace only when createActivityIntent returned null.
        if (command instanceof Forward) {
            Forward forward = (Forward) command;
            fragment = createFragment(forward.getScreenKey(), forward.getTransitionData());

            // unknownScreen throws by default. If an override returns instead, nothing is
            // committed and the listener is skipped.
            if (fragment == null) {
                unknownScreen(command);
                return;
            }

            // Запускаем транзакцию для нового экрана.
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The outgoing fragment is looked up before replace runs. It is null when the
            // container is empty.
            setupFragmentTransactionAnimation(command,
                    fragmentManager.findFragmentById(containerId),
                    fragment,
                    fragmentTransaction);

            // The entry is named by the screen key, which BackTo later matches by name. No tag is
            // set, so Replace's tag lookup never finds fragments added here.
            fragmentTransaction.replace(containerId, fragment)
                    .addToBackStack(forward.getScreenKey())
                    .commit();
        } else if (command instanceof Back) {
            // With an empty back stack, Back leaves the activity through exit().
            if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStackImmediate();
            } else {
                exit();
            }
        } else if (command instanceof Replace) {
            Replace replace = (Replace) command;
            final String screenKey = replace.getScreenKey();
            // Replace top
            if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStackImmediate();
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // A hit only happens for fragments added by an earlier Replace, since only that path
            // tags by screen key.
            Fragment cachedFrag = findFragmentInBackStack(fragmentManager, screenKey);
            if (cachedFrag != null) {
                // Every fragment the manager holds is hidden, so only the shown or added one stays
                // visible.
                for (Fragment held : fragmentManager.getFragments()) {
                    transaction.hide(held);
                }
                transaction.show(cachedFrag);
            } else {
                for (Fragment held : fragmentManager.getFragments()) {
                    transaction.hide(held);
                }
                Fragment newFragment = createFragment(replace.getScreenKey(), replace.getTransitionData());
                if (newFragment == null) {
                    unknownScreen(command);
                    return;
                }
                // Added without addToBackStack, so Back never pops it. It is only hidden or reused
                // later.
                transaction.add(containerId, newFragment, screenKey);
            }
            transaction.commit();
            // Runs the commit now, so the new state is in place before the listener hears of it.
            fragmentManager.executePendingTransactions();
        } else if (command instanceof BackTo) {
            final String screenKey = ((BackTo) command).getScreenKey();
            if (screenKey != null) {
                boolean find = false;
                for (int i = 0; i < fragmentManager.getBackStackEntryCount(); ++i) {
                    if (screenKey.equals(fragmentManager.getBackStackEntryAt(i).getName())) {
                        // Flag 0 keeps the named entry and pops only the ones above it.
                        fragmentManager.popBackStackImmediate(screenKey, 0);
                        find = true;
                        break;
                    }
                }
                if (!find) {
                    // An unknown name falls back to the root by default.
                    backToUnExisting();
                }
            } else {
                // A null key means going back to the root.
                backToRoot();
            }
        } else if (command instanceof SystemMessage) {
            showSystemMessage(((SystemMessage) command).getMessage());
        }
        // Called after every command that did not return early.
        if (activity instanceof CommandListener) {
            ((CommandListener) activity).onApplyCommand(command);
        }
    }

    private Fragment findFragmentInBackStack(FragmentManager fragmentManager, String screenKey) {
        return fragmentManager.findFragmentByTag(screenKey);
    }

    /**
     * You can override this method to do extra work when application exits.
     */
    protected void exit() {
        activity.finish();
    }

    private void backToRoot() {
        // Fragments added by Replace are not on the back stack, so popping alone would leave them
        // visible. They are hidden first, synchronously.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragmentManager.getFragments()) {
            transaction.hide(fragment);
        }
        transaction.commit();
        fragmentManager.executePendingTransactions();
        // A null name with INCLUSIVE pops every back stack entry.
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * You can override this method to do some extra work when application trying to back to unexisting screen.
     * <p>
     * By default, method change application screen to root screen.
     */
    protected void backToUnExisting() {
        backToRoot();
    }

    /**
     * You can override this method to do some extra work when application trying navigate to unexisting screen.
     * <p>
     * By default, throw runtime exception.
     */
    protected void unknownScreen(Command command) {
        // Default: throws IllegalArgumentException carrying the screen key when the command has
        // one.
        if (command instanceof Forward) {
            throwScreenKey(((Forward) command).getScreenKey());
        } else if (command instanceof Replace) {
            throwScreenKey(((Replace) command).getScreenKey());
        } else {
            throw new IllegalArgumentException("Can't create a screen for passed screenKey. command=" + command);
        }
    }

    private void throwScreenKey(String screenKey) {
        throw new IllegalArgumentException("Can't create a screen for passed screenKey. screenKey=" + screenKey);
    }

    /**
     * You can override this method to use your fragments.
     *
     * @param screenKey      Используется для создания фрагмента.
     * @param data           - опциональная дата, если используется в фрагменте. (Имеется в виду в экране на который мы переходим)
     * @return Fragment Фрагмент.
     */
    protected abstract Fragment createFragment(String screenKey, Object data);

    /**
     * You can override this method to use your activities.
     *
     * @param screenKey Используется для создания активити.
     * @param data      опциональные данные для экрана.
     * @return Intent активити или null, если экран не является активити.
     */
    protected abstract Intent createActivityIntent(String screenKey, Object data);

    /**
     * You can override this method to use fragment transactions.
     * For example: to add custom animations.
     *
     * @param command           текущая команда.
     * @param currentFragment   текущий фрагмент.
     * @param nextFragment      новый фрагмент, который будет открыт.
     * @param fragmentTransaction транзакция.
     */
    protected void setupFragmentTransactionAnimation(Command command,
                                                     Fragment currentFragment,
                                                     Fragment nextFragment,
                                                     FragmentTransaction fragmentTransaction) {
    }

    /**
     * You can override this method to use activity transaction options
     * For example, to add custom animations.
     *
     * @param command       текущая команда (Forward или Replace).
     * @param activityIntent интент, который будет открыт.
     * @return опции транзакции.
     */
    protected Bundle createStartActivityOptions(Command command, Intent activityIntent) {
        // Null means no options.
        return null;
    }

    /**
     * You can override this method to show system messages
     *
     * @param message the message to show on the screen
     */
    protected abstract void showSystemMessage(String message);
    // Ссылка на слушателя, работать будет только если переданная activity - имплементирует слушателя
    public interface CommandListener {
        void onApplyCommand(Command command);
    }
}
