/*
 * Single no-argument callback, so the notice itself carries no state.
 */
package com.albelio.education;

/**
 * 网络监听接口
 */
public interface OnNetWorkStateChangeListener {
  void onNetWorkStateChanged();
}
