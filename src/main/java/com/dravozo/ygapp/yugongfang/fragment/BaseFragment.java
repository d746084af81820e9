/*
 * Empty support Fragment subclass that HomeFragment extends; it adds no behavior of its own.
 */
package com.dravozo.ygapp.yugongfang.fragment;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

}
