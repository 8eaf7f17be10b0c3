package com.evlatro.games.shoot.definitions;

public class Vector2D {
	public float X;
	public float Y;

	public Vector2D(float x, float y) {
		X = x;
		Y = y;
	}

	/** Returns the angle between the two vectors, in degrees. */
	public static float AngleBetween(Vector2D v1, Vector2D v2)
	{
		// Returns the angle between the vectors in degrees (0 to 180). A zero-length vector makes
		// the divisor zero and the result NaN.
		return (float) ((float) Math.acos((float) ((v1.X * v2.X + v1.Y * v2.Y) / (Math.sqrt(v1.X * v1.X + v1.Y * v1.Y) * Math.sqrt(v2.X * v2.X + v2.Y * v2.Y)))) * (180.0f / Math.PI));
	}
}
