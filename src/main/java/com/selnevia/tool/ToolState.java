package com.selnevia.tool;

/** The tools' state; it holds nothing yet. */
public final class ToolState {
}
