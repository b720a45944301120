package com.ralnevio.core;

public final class R {}
