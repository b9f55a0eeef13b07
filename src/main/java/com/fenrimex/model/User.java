/*
 * Serializable record of a user's profile and account details, held entirely in public String
 * fields with no accessors or checks. Any code holding an instance can read or change each field
 * directly.
 */
package com.fenrimex.model;

import java.io.Serializable;

public class User implements Serializable {
    /**
     * The type codes are Strings, so comparing them with userType needs equals rather than ==.
     */
    public static final String USER_TYPE_STUDENT = "0";
    public static final String USER_TYPE_PARENT = "-4";

    public String schoolid;
    public String city;
    public String username;
    public String address;
    public String account;
    public String mobile;
    public String createdTm;
    public String realName;
    public String email;
    public String birthday;
    public String province;
    public String password;
    public String userType;
    public String id;

    public String IsEduBureauAccount;
    public String country;

    public String accountType;

    public String createdFrom;

    public String teacherid;

    public String headPicUrl;

    public String headPortrait;

    public String userId;

    public String idcard;

    public String nickname;

    public String gender;

    public String education;

    public String vocation;

}
