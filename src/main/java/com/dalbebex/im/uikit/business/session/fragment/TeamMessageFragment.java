/*
 * Subclasses MessageFragment with no overrides, so it behaves the same, including isTeamSession
 * returning false.
 */
package com.dalbebex.im.uikit.business.session.fragment;

public class TeamMessageFragment extends MessageFragment {

}
