/*
 * Moxy view state for the purchase screen that stands between the presenter and any attached
 * PurchaseView instances. Each call wraps its arguments in a command and hands it to
 * mViewCommands.beforeApply, which stores it according to its strategy. If views are attached, the
 * call is then forwarded to every one of them, followed by afterApply. When no view is attached,
 * the stored commands are what a view gets replayed later. showMessage and manageFullProgress are
 * not declared in PurchaseView, so they come from the inherited BaseView contract.
 */
package com.galvatro.main.galvatro.ui.fragment.purchase;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

public class PurchaseView$$State extends MvpViewState<PurchaseView> implements PurchaseView {

	@Override
	public void setLikesAvailable(boolean likeIsAvailable) {
		SetLikesAvailableCommand setLikesAvailableCommand =  new SetLikesAvailableCommand(likeIsAvailable);
		// Recording comes before the attached-views check, so a command is kept for replay even
		// when it cannot be delivered now.
		mViewCommands.beforeApply(setLikesAvailableCommand);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for(PurchaseView mView : mViews) {
			mView.setLikesAvailable(likeIsAvailable);
		}

		// afterApply is reached only after delivery to attached views, and the early return skips
		// it.
		mViewCommands.afterApply(setLikesAvailableCommand);
	}
@Override
	public void showMessage(CharSequence message) {
		ShowMessageCommand showMessageCommand =  new ShowMessageCommand(message);
		mViewCommands.beforeApply(showMessageCommand);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for(PurchaseView mView : mViews) {
			mView.showMessage(message);
		}

		mViewCommands.afterApply(showMessageCommand);
	}
@Override
	public void manageFullProgress(boolean show) {
		ManageFullProgressCommand manageFullProgressCommand =  new ManageFullProgressCommand(show);
		mViewCommands.beforeApply(manageFullProgressCommand);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for(PurchaseView mView : mViews) {
			mView.manageFullProgress(show);
		}

		mViewCommands.afterApply(manageFullProgressCommand);
	}
 public class SetLikesAvailableCommand extends ViewCommand<PurchaseView> {
		public final boolean likeIsAvailable;
	SetLikesAvailableCommand(boolean likeIsAvailable) {
			// With SkipStrategy the command is never kept, so a call made while no view is
			// attached is lost and is not replayed.
			super("setLikesAvailable", SkipStrategy.class);
			this.likeIsAvailable = likeIsAvailable;
		}

		@Override
		public void apply(PurchaseView mViewCommand) {
			mViewCommand.setLikesAvailable(likeIsAvailable);
		}
	} public class ShowMessageCommand extends ViewCommand<PurchaseView> {
		public final CharSequence message;
	ShowMessageCommand(CharSequence message) {
			// AddToEndSingleStrategy keeps only the newest showMessage, so a view that attaches
			// later sees the last message only.
			super("showMessage", AddToEndSingleStrategy.class);
			this.message = message;
		}

		@Override
		public void apply(PurchaseView mViewCommand) {
			mViewCommand.showMessage(message);
		}
	} public class ManageFullProgressCommand extends ViewCommand<PurchaseView> {
		public final boolean show;
	ManageFullProgressCommand(boolean show) {
			// AddToEndStrategy appends every call, so a show followed by a hide is replayed as
			// both calls, in order.
			super("manageFullProgress", AddToEndStrategy.class);
			this.show = show;
		}

		@Override
		public void apply(PurchaseView mViewCommand) {
			mViewCommand.manageFullProgress(show);
		}
	}}
