/*
 * Contract LoginHelper uses to report an error, a successful User, or a cancel.
 */
package com.valtedor.krifation.login;

import com.valtedor.krifation.model.user.User;

public interface LoginListener {
    void onError();

    void onSuccess(User user);

    void onCancel();
}
