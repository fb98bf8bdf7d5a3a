/*
 * Clicks each home-screen menu row and the my-account button, then checks that the screen started
 * has the expected title on its own line and the expected body text. assertOpened reads the
 * activity the home screen started next, so it must follow each click directly.
 */
package com.sysazo.zhs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.sysazo.zhs.tools.Configs;

import org.junit.Test;

public class MenuScreensTest extends AppTestBase {
	private void assertOpened(String title, String text) {
		String shown = shown(shadowOf(home).getNextStartedActivity());
		assertTrue(shown, shown.contains(title + "\n") && shown.contains(text));
	}

	@Test
	public void menuRowsOpenTheirScreens() {
		start();
		ListView menu = (ListView) home.findViewById(R.id.listView);
		menu.performItemClick(null, 1, 1);
		assertOpened("登录", "本机未接入登录服务");
		menu.performItemClick(null, 2, 2);
		assertOpened("意见反馈", "400-123-4567");
		menu.performItemClick(null, 3, 3);
		assertOpened("帮助", "然后点搜索");
		menu.performItemClick(null, 4, 4);
		assertOpened("关于", "酒店搜索 1.0");
	}

	@Test
	public void myAccountOpensSignInOrTheUsersCentre() {
		start();
		click(R.id.personal);
		assertOpened("登录", "本机未接入登录服务");
		// Configs.user is static and shared by every test, so the finally block puts it back to
		// null and later tests again see no signed-in user.
		Configs.user = "张三";
		try {
			click(R.id.personal);
			assertOpened("我的着火师", "欢迎你，张三");
		} finally {
			Configs.user = null;
		}
	}
}
