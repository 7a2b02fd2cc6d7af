package com.iflytek.cloud;

/**
 * Stand-in for iflytek's speech synthesizer type (com.iflytek.cloud.SpeechSynthesizer), which no package registry
 * serves: MainActivity only declares a field of this type.
 */
public class SpeechSynthesizer {
}
