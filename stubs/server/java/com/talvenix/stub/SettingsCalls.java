// Stand-in for the app's servers (the trading gateway), used only by tests and the start runner.
// Users of the old login, settings and gesture screens from seed-settings.json; their calls
// (2301 login, 2309 user info, 3041 device) are served by Gateway as for the current screens.
package com.talvenix.stub;

import com.talvenix.stub.Store.User;

public class SettingsCalls {

    public SettingsCalls(Store store) {
        for (User u : new Store(Store.loadSeed("/seed-settings.json")).users()) {
            if (store.user(u.mctcustno()) == null && store.userByMobile(u.get("mobileno")) == null) {
                store.addUser(u);
            }
        }
    }
}
