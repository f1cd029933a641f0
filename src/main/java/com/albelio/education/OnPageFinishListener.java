/*
 * Single no-argument callback; the call itself carries no page data.
 */
package com.albelio.education;

/**
 * web页加载完毕的接口
 */
public interface OnPageFinishListener {

    void onPageFinish();

}
