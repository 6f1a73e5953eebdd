/*
 * Checks the region DAO on a Robolectric app. The test empties the table and stores four regions
 * that form a three-level chain: 44, then 4401, then 440106, beside a second top-level region 11.
 * It reads them back by level, by parent code and by code, then empties the table again. It does
 * not assume create has finished when it returns, so it polls the row count before querying.
 */
package com.valnotia.efun.database.dao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valnotia.efun.database.table.CityTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The region table as CitySelectActivity fills and walks it: provinces, then children by parent code. */
@RunWith(RobolectricTestRunner.class)
public class CityDaoTest {

    @Test
    public void storedRegionsComeBackByLevelAndByParent() throws Exception {
        CityDao dao = new CityDao(RuntimeEnvironment.getApplication());
        // Cleared first, so rows left by an earlier run cannot change the lists compared below.
        dao.deleteAll();
        dao.create(Arrays.asList(city(11, "北京", 1, 0), city(44, "广东", 1, 0),
                city(4401, "广州", 2, 44), city(440106, "天河区", 3, 4401)));
        // Waits at most five seconds for all four rows; if they never come, the loop ends and the
        // asserts fail instead of the test hanging.
        for (long end = System.currentTimeMillis() + 5000; dao.queryForAll().size() < 4
                && System.currentTimeMillis() < end; ) {
            // Idling the main looper between polls lets any work the insert posted there run.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // The expected string fixes the order of the two level-1 regions as well as their names.
        assertEquals("[北京, 广东]", names(dao.queryByLv(1)));
        assertEquals("[广州]", names(dao.queryByParentCode(44)));
        assertEquals("[天河区]", names(dao.queryByParentCode(4401)));
        // The district's parent is the city's code, which closes the chain 44, 4401, 440106.
        assertEquals(4401, dao.queryByCode(440106).get(0).getParent_code());

        dao.deleteAll();
        assertEquals(0, dao.queryForAll().size());
    }

    private static CityTable city(int code, String name, int lv, int parent) {
        CityTable city = new CityTable();
        city.setCode(code);
        city.setName(name);
        city.setLv(lv);
        city.setParent_code(parent);
        return city;
    }

    private static String names(List<CityTable> cities) {
        List<String> names = new ArrayList<>();
        for (CityTable c : cities) names.add(c.getName());
        // List.toString gives the "[a, b]" form the expected strings are written in.
        return names.toString();
    }
}
