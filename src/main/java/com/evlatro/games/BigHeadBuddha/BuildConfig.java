package com.evlatro.games.BigHeadBuddha;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
