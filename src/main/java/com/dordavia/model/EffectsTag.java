package com.dordavia.model;

public class EffectsTag {
}
