package net.quavaro.hosting.home.bean;

import java.util.List;

import net.quavaro.hosting.workdialog.bean.User;

/**
 * Reply of getAllUser: {"status", "msg", "users": [{userid, username, headUrl}]}.
 */
public class UserList {

    private int status;
    private String msg;
    private List<User> users;

    public boolean isSuccess() {
        return status == 0;
    }

    public List<User> getUsers() {
        return users;
    }
}
