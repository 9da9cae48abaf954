/*
 * Activity base that adds nothing to BaseActivity and inherits its behavior unchanged.
 */
package com.dranelix.appbase.adapter.framework;

import app.ui.base.BaseActivity;

public class BaseResizeActivityWrapper extends BaseActivity {}
