package com.evdazo.f3.android.module.pushcentre;

import com.evdazo.f3.android.corea.ui.UI;

/** The push inbox screen that a new-message notification opens. */
public class InboxIconUI extends UI {
}
