// Stand-in for the Hyphenate chat SDK (com.hyphenate): groups. The stand-in chat host has no
// groups, so there are none to load.
package com.hyphenate.chat;

public class EMGroupManager {
    EMGroupManager() {
    }

    public void loadAllGroups() {
    }
}
