package com.belvatix.util;

/**
 * Declared by RailwaysEmployeeSetupUpActivity and never used.
 */
public class ChoosePhoto {
}
