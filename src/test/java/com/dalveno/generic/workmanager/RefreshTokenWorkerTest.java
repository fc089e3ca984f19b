package com.dalveno.generic.workmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.support.TokenStore;

@RunWith(RobolectricTestRunner.class)
public class RefreshTokenWorkerTest {

    @After
    public void stopWork() {
        TestBackend.stopWork();
    }

    @Test
    public void homeStartRenewsTheStoredTokens() throws Exception {
        TestBackend.start();
        Context context = ApplicationProvider.getApplicationContext();
        TestBackend.startDevice(context);
        TestBackend.signIn();
        TestBackend.startWork(context);
        String signedIn = TokenStore.getAccessToken(context);
        String refresh = TokenStore.getRefreshToken(context);

        Robolectric.buildActivity(HomeActivity.class).setup();
        long end = System.currentTimeMillis() + 30000;
        while (signedIn.equals(TokenStore.getAccessToken(context)) && System.currentTimeMillis() < end) {
            TestBackend.idleFor(200);
        }

        String renewed = TokenStore.getAccessToken(context);
        assertNotEquals("the worker stores a new access token", signedIn, renewed);
        assertNotEquals(refresh, TokenStore.getRefreshToken(context));
        Long manager = TestBackend.store().userOfToken(signedIn);
        assertNotNull(manager);
        assertEquals(manager, TestBackend.store().userOfToken(renewed));
    }
}
