package com.selvetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.databinding.ChipGroupLayoutBindingImpl;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Selvetix);
    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    @Test
    public void bindsOnlyTheLayoutItsRootTagNames() {
        LayoutInflater inflater = LayoutInflater.from(context);
        assertTrue(mapper.getDataBinder(null, inflater.inflate(R.layout.dialog_customer_support, null),
                R.layout.dialog_customer_support) instanceof ChipGroupLayoutBindingImpl);
        View support = inflater.inflate(R.layout.dialog_customer_support, null);
        IllegalArgumentException wrong = assertThrows(IllegalArgumentException.class,
                () -> mapper.getDataBinder(null, support, R.layout.dialog_checkbox_confirmation));
        assertEquals("The tag for dialog_checkbox_confirmation is invalid. Received: layout/dialog_customer_support_0",
                wrong.getMessage());
        RuntimeException untagged = assertThrows(RuntimeException.class,
                () -> mapper.getDataBinder(null, new View(context), R.layout.dialog_confirmation));
        assertEquals("view must have a tag", untagged.getMessage());
        assertNull(mapper.getDataBinder(null, support, R.layout.item_debug_app));
    }
}
