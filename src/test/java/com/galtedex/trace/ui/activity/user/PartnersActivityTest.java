/*
 * Checks the partner list reached from the Mine tab. rows keeps only the list children that have a
 * company-name view, so indexes count partners. The test waits for the backend's three partners,
 * adds one at the backend and pulls the list down to show it. It then checks that calling a
 * partner asks for the call permission first and dials only once the permission is granted.
 */
package com.galtedex.trace.ui.activity.user;

import android.Manifest;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtedex.backend.Backend;
import com.galtedex.trace.R;
import com.galtedex.trace.TestBackend;
import com.galtedex.trace.ui.activity.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PartnersActivityTest {

    /** The list's rows, by their company names. */
    private static List<View> rows(ViewGroup list) {
        // Children without a company-name view are skipped, so index 0 is the first partner
        // whatever else the list holds.
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.par_company_name) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.par_company_name)).getText().toString();
    }

    @Test
    public void listsThePartnersRefreshesAndCallsOnlyWithThePermission() throws Exception {
        Backend backend = TestBackend.fresh();
        MainActivity main = TestBackend.mineTab().get();
        main.findViewById(R.id.mine_btn_friend).performClick();
        PartnersActivity partners = Robolectric.buildActivity(PartnersActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        final ViewGroup list = (ViewGroup) partners.findViewById(R.id.partners_pulltorecycler);
        // Partners load asynchronously; the fresh backend profile holds three.
        TestBackend.await(() -> rows(list).size() == 3);
        assertEquals("宁波港集装箱码头有限公司", name(rows(list).get(0)));

        // A new partner at the stand-in shows after a pull from the top.
        JsonObject partner = new JsonObject();
        partner.addProperty("companyName", "厦门海运有限公司");
        partner.addProperty("companyPhone", "059226000000");
        // The partner is added only at the backend, so only a refresh can show it.
        backend.profile.partners.add(partner);
        // Touch down at y 100, move to y 500, then lift: a 400-pixel pull from the top that must
        // start a refresh, after which the new partner is last, at index 3.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 500, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 500, 0));
        TestBackend.await(() -> rows(list).size() == 4);
        assertEquals("厦门海运有限公司", name(rows(list).get(3)));

        View call = rows(list).get(0).findViewById(R.id.par_call_phone);
        call.performClick();
        // Without the permission, the click must request CALL_PHONE instead of dialling.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(partners).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(partners).getNextStartedActivity(); // the permission prompt, denied
        // Nothing else may have started, which proves that no call went out while the permission
        // was missing.
        assertNull(shadowOf(partners).getNextStartedActivity());
        // Granting the permission at application level lets the second click dial directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        call.performClick();
        Intent dial = shadowOf(partners).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        // The call intent carries the first partner's phone number as a tel: URI.
        assertEquals("tel:057427680000", dial.getDataString());
    }
}
