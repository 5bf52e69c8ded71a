/*
 * Empty public class that declares no members.
 */
package com.jalrora.irverb;

public class Placeholder {}
