// Stand-in for CardStackView 1.x (com.yuyakaido.android:card-stack-view), which no registry here
// serves: the side a card leaves the stack to.
package com.yuyakaido.android.cardstackview;

public enum SwipeDirection {
    Left,
    Right
}
