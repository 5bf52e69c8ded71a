package com.jalrora.irverb;

public final class UnusedStub {}
