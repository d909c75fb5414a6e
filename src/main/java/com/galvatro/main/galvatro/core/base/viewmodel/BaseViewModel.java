/*
 * Base for list models; subclasses return the binding variable id that BaseViewRender binds them
 * to.
 */
package com.galvatro.main.galvatro.core.base.viewmodel;

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel;

import java.io.Serializable;

public abstract class BaseViewModel implements ViewModel, Serializable {
    public abstract int getBindingVariable();
}
