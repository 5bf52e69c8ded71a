/*
 * Final public class with no members, so it cannot be subclassed.
 */
package com.jalrora.irverb;

public final class ResourceStub {}
