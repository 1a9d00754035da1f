package com.privetra.leopard.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ExtendUtilsTest {

    private final ExtendUtils utils = ExtendUtils.getInstance();

    @Test
    public void phoneNumbersAreElevenDigitsFromOne() {
        assertTrue(utils.isPhoneNumber("13800001111"));
        assertFalse(utils.isPhoneNumber("23800001111"));
        assertFalse(utils.isPhoneNumber("1380000111"));
        assertFalse(utils.isPhoneNumber(null));
    }

    @Test
    public void passwordsNeedLettersAndDigitsSixToSixteen() {
        assertTrue(utils.isPwdValid("abc123"));
        assertFalse(utils.isPwdValid("abcdef"));
        assertFalse(utils.isPwdValid("123456"));
        assertFalse(utils.isPwdValid("a1"));
    }

    @Test
    public void bankCardsPassTheLuhnCheck() {
        assertTrue(utils.isBankCard("6222020200112233446"));
        assertFalse(utils.isBankCard("6222020200112233441"));
        assertFalse(utils.isBankCard("62220202"));
    }
}
