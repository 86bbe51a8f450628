// Stands in for GSYVideoPlayer's OrientationOption: the rotation settings type (the app passes the player's, unset).
package com.shuyu.gsyvideoplayer.utils;

public class OrientationOption {
}
