package com.cytalin.step.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startSetsContextAndChannel() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, AppContextHolder.getContext());
        assertEquals("official", AppContextHolder.getChannel());
    }
}
