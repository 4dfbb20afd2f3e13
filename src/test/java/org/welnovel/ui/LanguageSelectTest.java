package org.welnovel.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static server.Screens.waitFor;

import android.content.res.Configuration;
import android.content.res.Resources;

import java.io.File;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.ActionBarLayout;
import org.welnovel.ui.ptactivities.MainActivity_V2;
import org.welnovel.ui.ptactivities.MineFragment;

import server.Screens;
import server.ServerTest;

/**
 * Mine's Language row, by finger at a phone's size: a language picked there is the language of Mine's rows and of
 * the home screen's tabs once the user is back on them, Simplified and Traditional Chinese as English, and stays
 * theirs when the app starts again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LanguageSelectTest extends ServerTest {

    /**
     * From the home screen: Mine, its Language row (named in the language shown), the language's row (the screen's title
     * then reads the language picked), back to Mine.
     */
    private static MineFragment pick(ActionBarLayout layout, String languageRow, String language) throws Exception {
        MineFragment mine = LaunchActivityTest.openMine(layout);
        Screens.tapRow(Screens.scrolledTo(mine.getFragmentView(), languageRow));
        waitFor(() -> layout.getLastFragment() instanceof LanguageSelectFragment && !layout.isTransitioning());
        LanguageSelectFragment select = (LanguageSelectFragment) layout.getLastFragment();
        Screens.tapRow(Screens.scrolledTo(select.getFragmentView(), language));
        // the screen's own title reads the language picked
        String title = LocaleController.getString("Language", R.string.Language);
        assertNotNull(title, Screens.withText(select.getActionBar(), title));
        Screens.tap(select.getActionBar().getBackButton());
        waitFor(() -> layout.getLastFragment() == mine && !layout.isTransitioning());
        return mine;
    }

    /** Mine reads these rows (the last one scrolled to shows in the screenshot), and back on the home screen its tabs read these. */
    private static void reads(ActionBarLayout layout, MineFragment mine, String[] rows, String[] tabs, File screenshot) throws Exception {
        for (String row : rows) {
            assertNotNull(row, Screens.scrolledTo(mine.getFragmentView(), row));
        }
        if (screenshot != null) {
            DiscoveryRowsTest.saveScreen(mine.getFragmentView(), screenshot);
        }
        Screens.tap(Screens.withText(mine.getActionBar(), LocaleController.getString("Close", R.string.Close)));
        waitFor(() -> layout.getLastFragment() instanceof MainActivity_V2 && !layout.isTransitioning());
        String bar = Screens.texts(layout.getLastFragment().getFragmentView().findViewById(R.id.bottomBarLayout));
        for (String tab : tabs) {
            assertTrue(tab + " in " + bar, bar.contains(tab + "\n"));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void languagePickedInMineIsTheLanguageOfMineAndTheTabs() throws Exception {
        ActionBarLayout layout = ChatActivityTest.startSignedIn(server).getParentLayout();

        MineFragment mine = pick(layout, "Language", "中文 (中国)");
        reads(layout, mine, new String[]{"语言", "简体中文", "账号与安全", "设备管理", "数据设置"},
                new String[]{"聊天", "通讯录", "发现"}, new File("target/mine-zh-cn.png"));

        mine = pick(layout, "语言", "中文 (台灣)");
        reads(layout, mine, new String[]{"語言", "正體中文（臺灣）", "帳號與安全", "裝置管理", "資料設定"},
                new String[]{"聊天", "通訊錄", "發現"}, new File("target/mine-zh-tw.png"));

        mine = pick(layout, "語言", "English");
        reads(layout, mine, new String[]{"Language", "English", "Account security", "Devices", "Data settings"},
                new String[]{"Chats", "Contacts", "Discover"}, null);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void languagePickedInMineIsTheLanguageOfTheNextStart() throws Exception {
        Resources resources = ApplicationLoader.applicationContext.getResources();
        Configuration device = new Configuration(resources.getConfiguration());
        Locale deviceLocale = Locale.getDefault();
        ActionBarLayout layout = ChatActivityTest.startSignedIn(server).getParentLayout();
        pick(layout, "Language", "中文 (中国)");

        // a restart: a new process, in the device's language, with no LocaleController and its start still to run
        Screens.closeLaunched();
        resources.updateConfiguration(device, resources.getDisplayMetrics());
        Locale.setDefault(deviceLocale);
        ReflectionHelpers.setStaticField(LocaleController.class, "Instance", null);
        ReflectionHelpers.setStaticField(ApplicationLoader.class, "applicationInited", false);
        layout = Screens.launch().getActionBarLayout();
        waitFor(ChatActivityTest::dialogsLoaded);
        reads(layout, LaunchActivityTest.openMine(layout), new String[]{"语言", "简体中文", "账号与安全", "设备管理", "数据设置"},
                new String[]{"聊天", "通讯录", "发现"}, new File("target/mine-zh-cn-restart.png"));
    }
}
