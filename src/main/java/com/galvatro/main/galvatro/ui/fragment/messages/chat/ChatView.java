/*
 * Contract between ChatPresenter and ChatFragment for a conversation screen: titles, the self id
 * that builds the message adapter, message lists for either end, progress indicators and the
 * blocked state. The class-level SkipStrategy makes Moxy drop these calls when no view is
 * attached, rather than replay them.
 */
package com.galvatro.main.galvatro.ui.fragment.messages.chat;

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;
import com.galvatro.main.galvatro.core.base.BaseView;
import com.galvatro.main.galvatro.ui.fragment.messages.chat.viewmodel.MessageViewModel;

import java.util.List;

@StateStrategyType(SkipStrategy.class)
public interface ChatView extends BaseView {
   /**
    * The fragment shows the given name as the action bar title.
    */
   void setTitle(String name);
   void addToStart(List<MessageViewModel> messageViewModelList);
   void manageSendProgress(boolean visible);
   /**
    * The fragment needs this call before any message can be added, because it creates the adapter.
    */
   void setSelfUserId(int selfUserId);
   void hideProgress();
   void addLatest(List<MessageViewModel> messages);
   void addLastMessage(MessageViewModel messageViewModel);
   void addToEndMessages(List<MessageViewModel> messages);
   /**
    * true hides the input card and shows the block text.
    */
   void setBlocked(boolean isBlocked);
}
