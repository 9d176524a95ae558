/*
 * Holds four boolean flags, one per login method, each read and written through its own getter and
 * setter.
 */
package com.news.localvocal.model;

public class LoginType {

    /**
     * Primitive booleans default to false, so a new instance reports every login method as off
     * until it is set.
     */
    public boolean mobile;
    public boolean trueCaller;
    public boolean facebookLogin;
    public boolean gmailLogin;


    public boolean isFacebookLogin() {
        return facebookLogin;
    }

    public boolean isGmailLogin() {
        return gmailLogin;
    }

    public boolean isMobile() {
        return mobile;
    }

    public boolean isTrueCaller() {
        return trueCaller;
    }

    public void setFacebookLogin(boolean facebookLogin) {
        this.facebookLogin = facebookLogin;
    }

    public void setGmailLogin(boolean gmailLogin) {
        this.gmailLogin = gmailLogin;
    }

    public void setMobile(boolean mobile) {
        this.mobile = mobile;
    }

    public void setTrueCaller(boolean trueCaller) {
        this.trueCaller = trueCaller;
    }
}
