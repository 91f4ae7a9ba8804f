package com.torrozo.date.utils;

import java.util.Random;

public class RandomUtils {
    private static final Random RANDOM = new Random();

    /** A number from min to max, both included. */
    public static Integer randomInt(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }
}
