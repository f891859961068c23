/*
 * Account record of the app's own server, converted to and from JSON. fromJson reads a server
 * reply or the stored preference, and toJson writes the same keys back. Apart from those two
 * methods, the class is plain getters and setters.
 */
package com.midevo.divination.common.model;

import org.json.JSONObject;

/**
 * The user of the app's own server, as sent in its user JSON and kept in the app's preferences.
 */
public class UserInfo {
    private String userId;
    private String username;
    private String nickName;
    private String phone;
    private String headImgUrl;
    private String openId;
    private String unionId;
    private String token;
    private String email;
    private String userType;
    private boolean purchased;

    /**
     * Builds a user from the server's user JSON; null when the JSON carries no userId.
     */
    public static UserInfo fromJson(JSONObject json) {
        // optString with an empty fallback gives length 0 for a missing key and for an empty value
        // alike, so both yield null.
        if (json == null || json.optString("userId", "").length() == 0) {
            return null;
        }
        UserInfo user = new UserInfo();
        user.userId = str(json, "userId");
        user.username = str(json, "username");
        user.nickName = str(json, "nickName");
        user.phone = str(json, "phone");
        user.headImgUrl = str(json, "headImgUrl");
        user.openId = str(json, "openId");
        user.unionId = str(json, "unionId");
        user.token = str(json, "token");
        user.email = str(json, "email");
        user.userType = str(json, "userType");
        // A missing purchased reads as false.
        user.purchased = json.optBoolean("purchased", false);
        return user;
    }

    private static String str(JSONObject json, String key) {
        // isNull is true for a missing key as well as for JSON null, so both read as Java null;
        // other values, numbers included, come back as their text.
        return json.isNull(key) ? null : json.optString(key);
    }

    /**
     * The same JSON shape fromJson reads.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // put with a null value removes the key instead of writing JSON null, so null fields
            // are left out and fromJson reads them back as null through isNull.
            json.put("userId", userId);
            json.put("username", username);
            json.put("nickName", nickName);
            json.put("phone", phone);
            json.put("headImgUrl", headImgUrl);
            json.put("openId", openId);
            json.put("unionId", unionId);
            json.put("token", token);
            json.put("email", email);
            json.put("userType", userType);
            json.put("purchased", purchased);
        } catch (org.json.JSONException e) {
            // put only throws for non-finite numbers
        }
        // Example: a user with only userId "u1" set gives {"userId":"u1","purchased":false}.
        return json;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Setters change this object alone; the preference copy is rewritten when UserApi.saveUser is
     * called with it.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }
}
