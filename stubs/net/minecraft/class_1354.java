package net.minecraft;

/**
 * Stand-in for Minecraft 1.8.9's sides: down (Y-), up (Y+), north (Z-), south (Z+), east (X+),
 * west (X-).
 */
public enum class_1354 { field_5200, field_5201, field_5202, field_5203, field_5204, field_5205 }
