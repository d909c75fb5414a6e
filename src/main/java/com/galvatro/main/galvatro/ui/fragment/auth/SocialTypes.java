/*
 * The two social providers. AuthPresenter.proceedSocialAuth uses this value to choose the server
 * call.
 */
package com.galvatro.main.galvatro.ui.fragment.auth;

enum SocialTypes {
    FB, VK
}
