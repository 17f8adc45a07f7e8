/*
 * Phone and password are set once by the constructor; the class has no getters or setters.
 */
package com.lanvedex.fenxiao.Bean;

public class UserInfo {
    private String phone;
    private String password;

    public UserInfo(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }
}
