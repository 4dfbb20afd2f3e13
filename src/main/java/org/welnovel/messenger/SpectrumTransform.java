/*
 * Turns fixed-size blocks of samples into a frequency spectrum and back. The base class holds the
 * complex result arrays, derives bin magnitudes and optional linear or per-octave averages from
 * them, and maps between frequencies and bin indices. A subclass allocates the arrays and performs
 * the transform itself. FFTTransform is a radix-2 fast Fourier transform: forward puts samples
 * into bit-reversed order, runs butterfly passes with precomputed sine and cosine tables, then
 * recomputes the spectrum and averages. The averaging mode must be chosen before forward is
 * called, and band edits through setBand or scaleBand take effect on the next inverse.
 */
package org.welnovel.messenger;

public abstract class SpectrumTransform
{
	protected float[] realValues;

	protected float[] imagValues;

	protected float[] spectrum;

	protected int timeSize;

	protected int sampleRate;

	protected float bandWidth;

	protected float[] averages;

	protected int averageMode;

	protected static final int NO_AVERAGE = 3;

	protected static final int LINEAR_AVERAGE = 1;

	protected static final int LOGARITHMIC_AVERAGE = 2;

	protected int octaveCount;

	protected int bandsPerOctave;

	protected static final float TWO_PI = (float) (2 * Math.PI);

	SpectrumTransform(int ts, float sr)
	{
		timeSize = ts;
		sampleRate = (int) sr;
		// Equals sampleRate / timeSize; for example, 44100 / 1024 gives about 43.07 Hz per bin.
		// sampleRate is truncated to int first.
		bandWidth = (2f / timeSize) * ((float) sampleRate / 2f);
		// Runs inside the superclass constructor, so allocateArrays may rely only on fields set
		// above it, such as timeSize.
		noAverages();
		allocateArrays();
	}

	public void setLinearAverages(int numAvg)
	{
		// Requests for more than half the bin count are ignored; for example, with 513 bins at
		// most 256 averages are allowed.
		if (numAvg > spectrum.length / 2)
		{
			return;
		}

		averages = new float[numAvg];
		averageMode = LINEAR_AVERAGE;
	}

	public void setLogAverages(int minBandwidth, int bandsPerOct)
	{
		float nyq = (float) sampleRate / 2f;
		octaveCount = 1;
		// Counts how many halvings of the Nyquist frequency stay above minBandwidth. For 44100 Hz
		// and 22 it halves 22050 down to about 43 Hz, giving 10 octaves, so 3 bands per octave
		// makes 30 averages.
		while ((nyq /= 2) > minBandwidth)
		{
			octaveCount++;
		}
		bandsPerOctave = bandsPerOct;
		averages = new float[octaveCount * bandsPerOct];
		averageMode = LOGARITHMIC_AVERAGE;
	}

	public void noAverages()
	{
		averages = new float[0];
		averageMode = NO_AVERAGE;
	}

	public int getSpectrumSize()
	{
		return spectrum.length;
	}

	public float getBandWidth()
	{
		return bandWidth;
	}

	protected abstract void allocateArrays();

	public abstract void forward(float[] buffer);

	public void forwardAt(float[] buffer, int startAt)
	{
		if (buffer.length - startAt < timeSize)
			return;
		// Copies the window so forward gets an array of exactly timeSize; a window that would run
		// past the end is ignored.
		float[] section = new float[timeSize];
		System.arraycopy(buffer, startAt, section, 0, section.length);
		forward(section);
	}



	public abstract void inverse(float[] buffer);

	public abstract void scaleBand(int band, float scalar);

	public abstract void setBand(int i, float a);

	public int freqToIndex(float freq)
	{
		// Frequencies within half a bin of either end clamp to the first or last bin. Otherwise
		// the index is round(timeSize * freq / sampleRate); for example, 1000 Hz at 44100 Hz with
		// 1024 samples gives 23.
		if (freq < getBandWidth() / 2)
			return 0;
		if (freq > sampleRate / 2 - getBandWidth() / 2)
			return spectrum.length - 1;

		float fraction = freq / (float) sampleRate;
		int i = Math.round(timeSize * fraction);
		return i;
	}

	public float getCenterFrequency(int i)
	{
		float binWidth = getBandWidth();
		// The end bins span only half a bin width, so their centers sit a quarter bin in from the
		// band edge.
		if (i == 0)
			return binWidth * 0.25f;
		if (i == spectrum.length - 1)
			return binWidth * 0.25f + (sampleRate / 2 - binWidth / 2f);
		else
			return i * binWidth;
	}

	public float getAverage(float lowFreq, float hiFreq)
	{
		int lowFreqIndex = freqToIndex(lowFreq);
		int hiFreqIndex = freqToIndex(hiFreq);

		float avg = 0;
		// Plain mean over the inclusive index range; for example, indices 23 to 25 average three
		// bins.
		for (int i = lowFreqIndex; i <= hiFreqIndex; i++)
		{
			avg += spectrum[i];
		}

		avg /= (hiFreqIndex - lowFreqIndex + 1);
		return avg;
	}

	protected void calculateAverages()
	{
		// Takes the magnitude of each of the first spectrum.length complex values; the mirrored
		// upper half is not used.
		for (int i = 0; i < spectrum.length; i++)
		{
			float re = realValues[i];
			float im = imagValues[i];
			spectrum[i] = (float) Math.sqrt(re * re + im * im);
		}

		if (averageMode == LINEAR_AVERAGE)
		{
			// Bins are split into equal runs of integer width. For example, 513 bins into 4
			// averages gives runs of 128, so the last bin, 512, is left out. j counts the bins
			// actually summed.
			final int avgWidth = spectrum.length / averages.length;
			for (int i = 0; i < averages.length; i++)
			{
				float avg = 0;
				int j;
				for (j = 0; j < avgWidth; j++)
				{
					final int offset = j + i * avgWidth;
					if (offset < spectrum.length)
					{
						avg += spectrum[offset];
					}
					else
					{
						break;
					}
				}
				avg /= j;
				averages[i] = avg;
			}
		}
		else if (averageMode == LOGARITHMIC_AVERAGE)
		{

			for (int i = 0; i < octaveCount; i++)
			{
				float octaveStartFrequency;
				if (i == 0)
				{
					octaveStartFrequency = 0;
				}
				else
				{
					// Octave i spans nyq / 2^(octaveCount - i) to twice that, and octave 0 starts
					// at 0 Hz. With 10 octaves and nyq 22050, the top octave runs from 11025 to
					// 22050 Hz, and 3 bands make each 3675 Hz wide.
					octaveStartFrequency = (float) (sampleRate / 2) / (float) Math.pow(2, octaveCount - i);
				}
				// Width of one band inside this octave
				float octaveEndFrequency = ((float) (sampleRate / 2) / (float) Math.pow(2, octaveCount - i - 1) - octaveStartFrequency) / bandsPerOctave;
				for (int j = 0; j < bandsPerOctave; j++)
				{
					averages[i * bandsPerOctave + j] = getAverage(octaveStartFrequency, octaveStartFrequency + octaveEndFrequency);
					octaveStartFrequency += octaveEndFrequency;

				}
			}
		}
	}

	public float getBand(int i)
	{
		// Out-of-range indices clamp to the nearest end bin instead of throwing.
		if (i < 0)
			i = 0;
		if (i > spectrum.length - 1)
			i = spectrum.length - 1;
		return spectrum[i];
	}

	public float[] getRealValues()
	{
		// Returns the live array. reorderSamples replaces the field with a new array, so a
		// reference taken earlier stops tracking it after forwardComplex or inverse.
		return realValues;
	}

	public float[] getImagValues()
	{
		return imagValues;
	}

	public int getTimeSize()
	{
		return timeSize;
	}

	protected void setComplexData(float[] reals, float[] imgs)
	{
		if (reals.length == realValues.length || imagValues.length == imgs.length)
		{
			System.arraycopy(reals, 0, realValues, 0, reals.length);
			System.arraycopy(imgs, 0, imagValues, 0, imgs.length);
		}
	}

	public void inverseComplex(float[] rTrans, float[] iTrans, float[] dOut)
	{
		// Loads the given spectrum, then inverts it into dOut.
		setComplexData(rTrans, iTrans);
		inverse(dOut);
	}


	public static class FFTTransform extends SpectrumTransform
	{
		private int[] bitReverse;

		private float[] sinTable;

		private float[] cosTable;

		public FFTTransform(int ts, float sr)
		{
			super(ts, sr);

			// Checked only after the superclass constructor has already allocated the arrays; for
			// example, 1000 fails while 1024 passes.
			if ((ts & (ts - 1)) != 0)
			{
				throw new IllegalArgumentException("FFT: timeSize must be a power of two.");
			}
			buildReverseTable();
			buildTrigTables();
		}

		@Override
		protected void allocateArrays()
		{

			// Bins 0 through timeSize / 2 inclusive, covering 0 Hz up to Nyquist; for example, 513
			// bins for 1024 samples.
			spectrum = new float[timeSize / 2 + 1];
			realValues = new float[timeSize];
			imagValues = new float[timeSize];
		}

		@Override
		public void forward(float[] buffer)
		{
			// A buffer of any other length is ignored, and earlier results stay in place.
			if (buffer.length != timeSize)
				return;

			fillSamples(buffer, 0);
			transform();
			calculateAverages();
		}

		@Override
		public void forwardAt(float[] buffer, int startAt)
		{
			// Overrides the base version to read the window straight from buffer through the
			// bit-reversal table, without copying.
			if (buffer.length - startAt < timeSize)
				return;

			fillSamples(buffer, startAt);
			transform();
			calculateAverages();
		}

		public void forwardComplex(float[] reals, float[] imags)
		{
			if (reals.length != timeSize || imags.length != timeSize)
			{
				return;
			}
			setComplexData(reals, imags);
			// Input arrives in natural order, so it is put into bit-reversed order before the
			// butterflies.
			reorderSamples();
			transform();
			calculateAverages();

		}

		@Override
		public void inverse(float[] buffer)
		{
			if (buffer.length > realValues.length)
			{
				return;
			}

			for (int i = 0; i < timeSize; i++)
			{
				// Conjugating the input, running the forward transform and dividing by N yields
				// the inverse; the real parts are the time samples.
				imagValues[i] *= -1;
			}

			reorderSamples();
			transform();
			// Only buffer.length samples are written, so a shorter buffer receives a prefix.
			// Afterwards the arrays hold time data, not the spectrum.
			for (int i = 0; i < buffer.length; i++)
			{
				buffer[i] = realValues[i] / realValues.length;
			}
		}

		@Override
		public void scaleBand(int i, float s)
		{
			// Negative scales are ignored.
			if (s < 0)
			{
				return;
			}

			realValues[i] *= s;
			imagValues[i] *= s;
			spectrum[i] *= s;

			// Keep the mirrored bin conjugate-symmetric
			if (i != 0 && i != timeSize / 2)
			{
				// With timeSize 8, for example, bin 3 mirrors into bin 5; bins 0 and timeSize / 2
				// have no partner.
				realValues[timeSize - i] = realValues[i];
				imagValues[timeSize - i] = -imagValues[i];
			}
		}

		@Override
		public void setBand(int i, float a)
		{
			if (a < 0)
			{
				return;
			}
			// A zero bin has no phase, so the amplitude goes into the real part. Otherwise the bin
			// is normalized and rescaled, which keeps its phase; for example, 3 + 4i with
			// magnitude 5 set to 10 becomes 6 + 8i.
			if (realValues[i] == 0 && imagValues[i] == 0)
			{
				realValues[i] = a;
				spectrum[i] = a;
			}
			else
			{
				realValues[i] /= spectrum[i];
				imagValues[i] /= spectrum[i];
				spectrum[i] = a;
				realValues[i] *= spectrum[i];
				imagValues[i] *= spectrum[i];
			}
			if (i != 0 && i != timeSize / 2)
			{
				realValues[timeSize - i] = realValues[i];
				imagValues[timeSize - i] = -imagValues[i];
			}
		}

		private void fillSamples(float[] value, int at)
		{
			for (int i = 0; i < timeSize; i++)
			{
				// Reads samples in bit-reversed order starting at offset at, and zeroes the
				// imaginary parts, ready for the in-place butterflies.
				realValues[i] = value[bitReverse[i] + at];
				imagValues[i] = 0.0f;
			}
		}

		// Iterative radix-2 butterfly passes over bit-reversed data
		private void transform()
		{
			for (int halfSize = 1; halfSize < realValues.length; halfSize *= 2)
			{
				// The twiddle step for this pass is the angle -pi / halfSize; the running phase
				// starts at 1 and is rotated by this step once per fftStep.
				float phaseShiftStepR = getCosValue(halfSize);
				float phaseShiftStepI = getSinValue(halfSize);
				float phaseShiftR = 1.0f;
				float phaseShiftI = 0.0f;
				for (int fftStep = 0; fftStep < halfSize; fftStep++)
				{
					// Each butterfly combines element i with i + halfSize, in blocks 2 * halfSize
					// long.
					for (int i = fftStep; i < realValues.length; i += 2 * halfSize)
					{
						int off = i + halfSize;
						float tr = (phaseShiftR * realValues[off]) - (phaseShiftI * imagValues[off]);
						float ti = (phaseShiftR * imagValues[off]) + (phaseShiftI * realValues[off]);
						realValues[off] = realValues[i] - tr;
						imagValues[off] = imagValues[i] - ti;
						realValues[i] += tr;
						imagValues[i] += ti;
					}
					float tmpR = phaseShiftR;
					phaseShiftR = (tmpR * phaseShiftStepR) - (phaseShiftI * phaseShiftStepI);
					phaseShiftI = (tmpR * phaseShiftStepI) + (phaseShiftI * phaseShiftStepR);
				}
			}
		}

		private float getSinValue(int i)
		{
			return sinTable[i];
		}

		private void reorderSamples()
		{
			float[] reorderedReal = new float[realValues.length];
			float[] reorderedImag = new float[imagValues.length];
			for (int i = 0; i < realValues.length; i++)
			{
				reorderedReal[i] = realValues[bitReverse[i]];
				reorderedImag[i] = imagValues[bitReverse[i]];
			}
			realValues = reorderedReal;
			imagValues = reorderedImag;
		}

		private void buildReverseTable()
		{
			int N = timeSize;
			bitReverse = new int[N];

			// Each pass copies the filled prefix into the next block with the next lower bit
			// added; for example, N = 8 gives 0, 4, 2, 6, 1, 5, 3, 7.
			bitReverse[0] = 0;
			for (int limit = 1, bit = N / 2; limit < N; limit <<= 1, bit >>= 1)
				for (int i = 0; i < limit; i++)
					bitReverse[i + limit] = bitReverse[i] + bit;
		}

		private float getCosValue(int i)
		{
			return cosTable[i];
		}

		private void buildTrigTables()
		{
			int N = timeSize;

			sinTable = new float[N];
			cosTable = new float[N];
			for (int i = 0; i < N; i++)
			{
				// Entry i holds the angle -pi / i. transform reads only entries at powers of two
				// below timeSize, so entry 0 is never read.
				double angle = -3.1415927f / i;
				sinTable[i] = (float) Math.sin(angle);
				cosTable[i] = (float) Math.cos(angle);
			}
		}
	}
}
