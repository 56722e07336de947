/*
 * Checks that the mine tab of MainActivity shows the logged-in user's name, phone and company from
 * a freshly reset TestBackend, and that UserManager caches the profile, email included. It then
 * changes the company name at the backend, leaves the tab and comes back, and waits until both the
 * view and the cached profile carry the new name.
 */
package com.galtedex.trace.ui.fragment.user;

import android.view.ViewGroup;
import android.widget.TextView;

import com.galtedex.backend.Backend;
import com.galtedex.trace.R;
import com.galtedex.trace.TestBackend;
import com.galtedex.trace.model.UserManager;
import com.galtedex.trace.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void showsTheStandInsProfileAndRefreshesItOnEachVisit() throws Exception {
        Backend backend = TestBackend.fresh();
        MainActivity main = TestBackend.mineTab().get();
        final TextView company = (TextView) main.findViewById(R.id.fragment_mine_company);
        assertEquals("王海", ((TextView) main.findViewById(R.id.fragment_mine_name)).getText().toString());
        assertEquals("13800138000", ((TextView) main.findViewById(R.id.fragment_mine_phone)).getText().toString());
        assertEquals("东海航运有限公司", company.getText().toString());
        assertEquals("wanghai@trace-app.example", UserManager.getInstance().getMyInfo().getUcUser().getEmail());

        // Changed at the stand-in: the next visit of the tab shows it and caches it.
        backend.userByLoginName("13800138000").addProperty("companyName", "南海航运有限公司");
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.tab_main);
        // Going to tab 0 and then to tab 2 makes the mine tab visible anew.
        tabs.getChildAt(0).performClick();
        tabs.getChildAt(2).performClick();
        // The profile arrives asynchronously, so the test waits on the text before checking the
        // cache.
        TestBackend.await(() -> company.getText().toString().equals("南海航运有限公司"));
        assertEquals("南海航运有限公司", UserManager.getInstance().getMyInfo().getUcCompany().getCompanyName());
    }
}
