/*
 * Checks that the session key and user info saved on the running application are read back by a
 * new MallApplication attached to the same base context. Both values must therefore survive in
 * storage and not only in the first instance's memory.
 */
package com.talrotec.mall;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.talrotec.mall.model.UserInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class MallApplicationTest {

    @Test
    public void sessionAndUserSurviveANewStart() {
        MallApplication app = MallApplication.getInstance();
        UserInfoModel user = new UserInfoModel();
        user.setUsrId(7);
        user.setName("张三");
        app.saveSessionKey("key-7");
        app.saveUserInfo(user);

        MallApplication restarted = new MallApplication();
        // attach cannot be reached from the test, so reflection gives the new instance the base
        // context it needs before onCreate runs.
        ReflectionHelpers.callInstanceMethod(android.app.Application.class, restarted, "attach",
                ClassParameter.from(Context.class, RuntimeEnvironment.getApplication().getBaseContext()));
        restarted.onCreate();

        assertEquals("key-7", restarted.getSessionKey());
        assertEquals(7, restarted.getUserId_2());
        assertEquals("张三", restarted.getUserInfo().getName());
    }
}
