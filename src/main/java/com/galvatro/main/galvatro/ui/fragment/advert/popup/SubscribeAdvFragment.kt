/*
 * A Fragment that only inflates fragment_subscribe_adv through the layout-taking constructor and
 * has no behavior of its own.
 */
package com.galvatro.main.galvatro.ui.fragment.advert.popup

import androidx.fragment.app.Fragment
import com.galvatro.main.galvatro.R

class SubscribeAdvFragment : Fragment(R.layout.fragment_subscribe_adv)
