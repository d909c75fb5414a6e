// Build scaffold, not part of the app. ApplicationComponent names MainActivity (inject(MainActivity)),
// MainActivity needs ApplicationNavigator, which needs every screen, and every screen needs
// GalvatroApp, which needs ApplicationComponent: a cycle. While the real ui/activity/MainActivity.java
// is listed in build/excluded.txt, the build compiles this empty type in its place so that the
// application class and its component can be built and tested; once the real activity compiles and
// leaves the list, this file drops out of the build by itself (pom.xml, the src-main sync).
package com.galvatro.main.galvatro.ui.activity;

public class MainActivity extends android.app.Activity {
}
